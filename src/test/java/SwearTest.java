/*
 * Says the swears in order in one chat. The first six get phrases 208 to 213, the last two get the
 * closing pair 64 and 65, and then the chat ends.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * One session: swearing until the bot ends the chat.
 */
public class SwearTest
{
    /**
     * The loop's index n-208 ties each of the first six to phrase n.
     */
    static final String[] SWEARS = { "блядь", "блять", "гандон", "ебану", "ебать", "пизда", "шлюха", "хуйня" };

    @BeforeClass
    public static void start() throws Exception
    {
        Phone.chat();
    }

    @Test
    public void swearingGetsItsPhrasesInTurnThenEndsTheChat() throws Exception
    {
        for ( int n = 208; n <= 213; n++ )
            assertEquals( Phone.phrase( n ), Phone.say( SWEARS[ n - 208 ] ) );
        assertEquals( Phone.phrase( 64 ), Phone.say( SWEARS[ 6 ] ) );
        assertEquals( Phone.phrase( 65 ), Phone.say( SWEARS[ 7 ] ) );
        assertTrue( Phone.endsWithCredits() );
    }
}
