/*
 * Checks the start of one session in name order. The splash is drawn on M's canvas, then the
 * greeting form appears, and then Отмена must end the MIDlet through the credits.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * One session: the start, then Отмена on the greeting.
 */
@FixMethodOrder( MethodSorters.NAME_ASCENDING )
public class GreetingTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Phone.start();
    }

    @Test
    public void test1_startShowsTheSplashThenTheGreeting() throws Exception
    {
        // Waits for the canvas to show two dark lines, the splash.
        assertEquals( 2, Phone.lines( false, 2 ).size() );
        long shown = System.currentTimeMillis();

        Form greeting = Phone.next( M.canvas );
        // The greeting must come more than 1.5 s after the whole splash was first seen.
        assertTrue( System.currentTimeMillis() - shown > 1500 );
        assertEquals( "Привет! Познакомимся?", Phone.text( greeting ) );
        assertEquals( Arrays.asList( "OK", "Отмена" ), Phone.commands( greeting ) );
    }

    @Test
    public void test2_splashStartsHalfWayDownWithCentredLines() throws Exception
    {
        List<int[]> lines = Phone.lines( false );
        assertEquals( 2, lines.size() );
        // The first line's top row must be at or below mid-height, and each line's leftmost ink
        // must lie past column 1, so no line is flush left.
        assertTrue( lines.get( 0 )[ 0 ] >= M.I.getHeight() / 2 );
        for ( int[] line : lines )
            assertTrue( line[ 1 ] > 1 );
    }

    @Test
    public void test3_cancelShowsTheCreditsThenEnds() throws Exception
    {
        Phone.press( Phone.next( null ), "Отмена" );
        assertTrue( Phone.endsWithCredits() );
    }
}
