/*
 * Starts the chat once and passes command presses from the host to M's thread. startApp builds M's
 * canvas, an off-screen image the size of that canvas, and the image's Graphics. It then shows the
 * canvas and starts M on a new thread. commandAction only stores the pressed command, which that
 * thread polls.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. startApp sets up the canvas of M and its off-screen image, then starts M.run() on
 * its own thread, which drives the chat. Every press of a command is handed to that thread in
 * lastCommand.
 */
public class FW extends MIDlet implements CommandListener
{
    // fw is the running MIDlet, F the Form on screen, CD the Displayable on screen
    public static FW fw;
    public static Form F;
    public static Displayable CD;

    // The last Command pressed. Written by the host's event thread and polled by M's thread.
    public static volatile Command lastCommand;

    protected void startApp()
    {
        // A startApp after pauseApp finds the chat already running.
        if ( fw != null )
            return;

        fw = this;
        M.canvas = new M();
        // The image is sized from the canvas, so the canvas must be built first.
        M.I = Image.createImage( M.canvas.getWidth(), M.canvas.getHeight() );
        M.G = M.I.getGraphics();

        Display.getDisplay( this ).setCurrent( M.canvas );
        CD = M.canvas;

        // Started last, so the thread begins with M.I, M.G and CD already set.
        new Thread( M.canvas ).start();
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp( boolean unconditional )
    {
        notifyDestroyed();
    }

    public void commandAction( Command c, Displayable d )
    {
        lastCommand = c;
    }
}
