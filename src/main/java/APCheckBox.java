/*
 * Builds a modal dialog of check boxes that the caller fills with addChbox and then opens with
 * Wyswietl. Wyswietl blocks until OK or Anuluj hides the dialog. Zmiana records whether an OK
 * changed any tick, and Check reads it and clears it.
 */
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * A modal dialog of ticked boxes with OK and Anuluj. Check() tells once that OK changed the
 * ticks.
 */
public class APCheckBox extends JDialog
{
    /**
     * Sized once to the n given to the constructor; an addChbox call beyond n throws
     * ArrayIndexOutOfBoundsException.
     */
    JCheckBox [] Pola;
    /**
     * Number of boxes added so far; every loop over Pola stops here, not at Pola.length.
     */
    int Liczba = 0;
    int Wynik = 0;
    /**
     * Set by an OK that changed a tick and kept until Check clears it, so several dialog sessions
     * can add up to one report.
     */
    boolean Zmiana = false;
    JPanel PanelPol = new JPanel();

    public APCheckBox(Frame Okno, int n)
    {
        // The last argument makes the dialog modal, which is why setVisible(true) in Wyswietl
        // waits until a key hides it.
        super(Okno, "Wybór temperatur", true);
        Pola = new JCheckBox[n];
        PanelPol.setLayout(new GridLayout(0, 1));
        JButton KL_OK = new JButton("OK");
        JButton KL_ANULUJ = new JButton("Anuluj");
        KL_OK.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Set before hiding, so Wyswietl already sees 1 when its setVisible call returns.
                Wynik = 1;
                setVisible(false);
            }
        });
        KL_ANULUJ.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                setVisible(false);
            }
        });
        JPanel Klawisze = new JPanel();
        Klawisze.add(KL_OK);
        Klawisze.add(KL_ANULUJ);
        getContentPane().add(PanelPol, BorderLayout.CENTER);
        getContentPane().add(Klawisze, BorderLayout.SOUTH);
    }

    public void addChbox(String Nazwa)
    {
        // Each new box starts ticked.
        Pola[Liczba] = new JCheckBox(Nazwa, true);
        PanelPol.add(Pola[Liczba++]);
    }

    /**
     * Shows the dialog; 1 for OK, 0 for Anuluj, which restores the ticks.
     */
    public int Wyswietl()
    {
        // Snapshot of the ticks, used to undo them on cancel or to detect a change on OK.
        boolean [] Stare = new boolean[Liczba];
        for(int k = 0; k < Liczba; k++) Stare[k] = Pola[k].isSelected();
        // Reset before showing, so closing the window without a key counts as Anuluj.
        Wynik = 0;
        pack();
        setLocationRelativeTo(getOwner());
        setVisible(true);
        for(int k = 0; k < Liczba; k++)
        {
            // For example, with ticks {on, on} and the second cleared: on Anuluj it is ticked
            // again; on OK Zmiana becomes true.
            if(Wynik == 0) Pola[k].setSelected(Stare[k]);
            else if(Stare[k] != Pola[k].isSelected()) Zmiana = true;
        }
        return Wynik;
    }

    public boolean Check()
    {
        boolean Stan = Zmiana;
        // Reading clears the flag, so a second call without a new change returns false.
        Zmiana = false;
        return Stan;
    }

    public boolean getChbox(int k)
    {
        return Pola[k].isSelected();
    }
}
