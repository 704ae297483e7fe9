import java.awt.Frame;

import javax.swing.JDialog;

/**
 * The chart range dialog; Auto keeps the axes on automatic range.
 */
public class APzakres extends JDialog
{
    public boolean Auto = true;

    public APzakres(Frame Okno)
    {
        super(Okno, "Zakres", true);
    }
}
