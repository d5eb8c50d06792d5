/*
 * Runs a chat of its own: after "пока" the reply must be one of phrases 112 to 117, and then the
 * red credits must show and the MIDlet must end.
 */
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * One session: a farewell.
 */
public class FarewellTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Phone.chat();
    }

    @Test
    public void farewellGetsAFarewellPhraseThenEndsTheChat() throws Exception
    {
        assertTrue( Phone.among( Phone.say( "пока" ), 112, 117 ) );
        assertTrue( Phone.endsWithCredits() );
    }
}
