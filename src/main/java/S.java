/**
 * Characters of a String.
 */
public class S
{
    // The code of the character of s at index k, counting from 0. Past the end, a space (0x20).
    public static int codeAt( String s, int k )
    {
        // Both bounds are checked, so codeAt("ab", -1) and codeAt("ab", 2) give 0x20, while
        // codeAt("ab", 1) gives 'b'.
        if ( k >= 0 & k < s.length() )
            return s.charAt( k );

        return 0x20;
    }
}
