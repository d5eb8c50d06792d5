/*
 * Checks that a chat of only empty lines gets phrases 1 to 15 in turn, then a closing pair.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * One session: empty lines until the bot ends the chat.
 */
public class NagTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Phone.chat();
    }

    @Test
    public void emptyLinesNagInTurnThenEndTheChat() throws Exception
    {
        for ( int n = 1; n <= 15; n++ )
            assertEquals( Phone.phrase( n ), Phone.say( "" ) );
        // The same 64 and 65 also close SwearTest's chat before the credits.
        assertEquals( Phone.phrase( 64 ), Phone.say( "" ) );
        assertEquals( Phone.phrase( 65 ), Phone.say( "" ) );
        assertTrue( Phone.endsWithCredits() );
    }
}
