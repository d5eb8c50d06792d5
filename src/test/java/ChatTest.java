import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * One session: OK on the greeting, chat turns, then Exit.
 */
@FixMethodOrder( MethodSorters.NAME_ASCENDING )
public class ChatTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Phone.start();
    }

    @Test
    public void test9_exitShowsTheCreditsThenEnds() throws Exception
    {
        Phone.press( Phone.input(), "Exit" );
        assertTrue( Phone.endsWithCredits() );
    }
}
