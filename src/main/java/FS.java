/*
 * Wraps FW.F: appendTextField adds a field and returns its index, which textOf needs later to read
 * that field back.
 */
import javax.microedition.lcdui.TextField;

/**
 * Text fields of the Form on screen, FW.F.
 */
public class FS
{
    // Appends a TextField to FW.F and returns its index.
    public static int appendTextField( String label, String text, int maxSize, int constraints )
    {
        return FW.F.append( new TextField( label, text, maxSize, constraints ) );
    }

    // The text of the TextField at that index of FW.F.
    public static String textOf( int index )
    {
        // Throws ClassCastException if the item at that index is not a TextField.
        return ((TextField) FW.F.get( index )).getString();
    }
}
