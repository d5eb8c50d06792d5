/*
 * Acts as the user by polling the emulator every 20 ms, for up to WAIT ms, until the screen
 * reaches the expected state. A turn of chat goes input, then setString on the field, then press
 * OK, then next for the reply form. The end of a session goes from lines scanning M's off-screen
 * image for red bands to destroyed waiting for the MIDlet's context to vanish. Expected replies
 * come straight from the MIDlet's statics, such as M.baza.
 */
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Drives the real MIDlet FW in MicroEmulator's headless mode the way a user does: it reads the
 * screen, types into the "Вы:" field and presses the commands on screen as the emulator does.
 * M's state is static, so one JVM holds one chat: surefire gives each test class a JVM of its own.
 */
public class Phone
{
    /**
     * Poll limit in milliseconds for every wait.
     */
    static final long WAIT = 15000;

    static void start() throws Exception
    {
        // The system class loader gives the MIDlet the same FW and M classes that this test reads.
        Headless.main( new String[] { "--appclassloader", "system", "FW" } );
    }

    // Starts the MIDlet and waits past the splash for the greeting, when the phrases are in.
    static void chat() throws Exception
    {
        start();
        next( null );
    }

    static DisplayAccess display()
    {
        MIDletContext context = MIDletBridge.getMIDletContext( FW.fw );
        // Null once the MIDlet has no context, which destroyed() takes as its end.
        return context == null ? null : context.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current()
    {
        DisplayAccess display = display();
        return display == null ? null : display.getCurrent();
    }

    // Waits for a Form other than previous that shows something; null if none comes.
    static Form next( Displayable previous ) throws Exception
    {
        for ( long end = System.currentTimeMillis() + WAIT; System.currentTimeMillis() < end; Thread.sleep( 20 ) )
        {
            Displayable d = current();
            // Compares by identity: with previous null, the Form already on screen counts, and
            // empty Forms are skipped.
            if ( d != previous && d instanceof Form && ((Form) d).size() > 0 )
                return (Form) d;
        }
        return null;
    }

    // The labels of the two commands on screen, once d is on screen and has them.
    static List<String> commands( Displayable d ) throws Exception
    {
        List<String> labels = new ArrayList<String>();
        // Keeps the last reading, so on timeout the list may hold fewer than two labels.
        for ( long end = System.currentTimeMillis() + WAIT; labels.size() < 2 && System.currentTimeMillis() < end; Thread.sleep( 20 ) )
        {
            labels.clear();
            for ( Command c : shown( d ) )
                labels.add( c.getLabel() );
        }
        return labels;
    }

    // Presses the command with that label on d, as the emulator does for a soft key.
    static void press( Displayable d, String label ) throws Exception
    {
        for ( long end = System.currentTimeMillis() + WAIT; System.currentTimeMillis() < end; Thread.sleep( 20 ) )
            for ( Command c : shown( d ) )
                if ( c.getLabel().equals( label ) )
                {
                    // Goes through DisplayAccess, as a soft-key press does, so FW.commandAction
                    // receives c and d.
                    display().commandAction( c, d );
                    return;
                }
        throw new AssertionError( "no command " + label + " on screen" );
    }

    static List<Command> shown( Displayable d ) throws Exception
    {
        List<Command> shown = new ArrayList<Command>();
        // When d is not current the list is empty, so callers keep polling.
        if ( current() == d )
            for ( Object ui : display().getCurrentUI().getCommandsUI() )
                shown.add( ((CommandUI) ui).getCommand() );
        return shown;
    }

    static String text( Form f )
    {
        return f.get( 0 ) instanceof StringItem ? ((StringItem) f.get( 0 )).getText() : null;
    }

    // The "Вы:" form on screen, after OK on the form before it if that one holds a reply.
    static Form input() throws Exception
    {
        Form f = next( null );
        // A StringItem at index 0 means a reply or the greeting, and OK moves on from either.
        if ( !(f.get( 0 ) instanceof TextField) )
        {
            press( f, "OK" );
            f = next( f );
        }
        return f;
    }

    // Types line into "Вы:", presses OK and returns the reply on the next form.
    static String say( String line ) throws Exception
    {
        Form f = input();
        ((TextField) f.get( 0 )).setString( line );
        press( f, "OK" );
        // The reply is the StringItem text of the next non-empty Form after f.
        return text( next( f ) );
    }

    // Phrase n, as M.first() numbers them.
    static String phrase( int n )
    {
        // Numbering starts at 1: phrase(1) is M.baza[0].
        return M.baza[ n - 1 ];
    }

    // Whether reply is one of the phrases first..last.
    static boolean among( String reply, int first, int last )
    {
        for ( int n = first; n <= last; n++ )
            if ( phrase( n ).equals( reply ) )
                return true;
        return false;
    }

    // Waits until the canvas is on screen with count lines on M's image, and returns the lines
    // seen last: {top row, leftmost column} of each band of rows with ink in them. Ink is dark
    // text, or with red set, red text.
    static List<int[]> lines( boolean red, int count ) throws Exception
    {
        List<int[]> lines = new ArrayList<int[]>();
        for ( long end = System.currentTimeMillis() + WAIT; System.currentTimeMillis() < end; Thread.sleep( 20 ) )
        {
            lines = lines( red );
            // Both conditions must hold on one reading; otherwise the last reading is returned
            // after WAIT.
            if ( current() == M.canvas && lines.size() == count )
                break;
        }
        return lines;
    }

    static List<int[]> lines( boolean red )
    {
        int w = M.I.getWidth(), h = M.I.getHeight();
        int[] rgb = new int[ w * h ];
        M.I.getRGB( rgb, 0, w, 0, 0, w, h );
        List<int[]> lines = new ArrayList<int[]>();
        int[] line = null;
        for ( int y = 0; y < h; y++ )
        {
            int left = -1;
            // Scanning right to left leaves left at the row's leftmost ink, or at -1 if the row
            // has none.
            for ( int x = w - 1; x >= 0; x-- )
            {
                int p = rgb[ y * w + x ];
                // A green byte below 128 marks ink; with red set, the red byte must also exceed
                // 160. So 0xFF202020 counts only when red is false, 0xFFFF0000 counts either way,
                // and white never counts.
                if ( (p >> 8 & 0xFF) < 128 && (!red || (p >> 16 & 0xFF) > 160) )
                    left = x;
            }
            // A row without ink closes the current band, and the next inked row starts a new line;
            // rows inside a band can only pull its left column in.
            if ( left < 0 )
                line = null;
            else if ( line == null )
                lines.add( line = new int[] { y, left } );
            else
                line[ 1 ] = Math.min( line[ 1 ], left );
        }
        return lines;
    }

    // The end of a session: the five red lines of the credits on the canvas for 3 s, then the
    // host is told that the MIDlet is destroyed.
    static boolean endsWithCredits() throws Exception
    {
        if ( lines( true, 5 ).size() != 5 )
            return false;
        long shown = System.currentTimeMillis();
        // Time runs from when the five lines were seen, and destroyed() must come more than 2.5 s
        // after that.
        return destroyed() && System.currentTimeMillis() - shown > 2500;
    }

    // Waits until the host has been told that the MIDlet is destroyed.
    static boolean destroyed() throws Exception
    {
        for ( long end = System.currentTimeMillis() + WAIT; System.currentTimeMillis() < end; Thread.sleep( 20 ) )
            if ( display() == null )
                return true;
        return false;
    }
}
