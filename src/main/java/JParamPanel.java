import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * One panel of the main panel, with its key for the key column. It registers itself in
 * ApletUSER.Panele under its number and starts hidden; its key shows it alone.
 */
public class JParamPanel extends JPanel
{
    public int Numer;
    public boolean Serwisowy;
    public JButton KL_PARAM;
    public JPanel Kolumna1 = new JPanel();
    public JPanel Kolumna2 = new JPanel();
    public JPanel Kolumna3 = new JPanel();

    TitledBorder Ramka;

    public JParamPanel(int NumerPanela, boolean PanelSerwisowy, boolean Kolumny, String NazwaPanela)
    {
        Numer = NumerPanela;
        Serwisowy = PanelSerwisowy;

        setMaximumSize(new Dimension(ApletUSER.ROZ_PGRAF_W, ApletUSER.ROZ_PGRAF_H));
        setMinimumSize(new Dimension(ApletUSER.ROZ_PGRAF_W, ApletUSER.ROZ_PGRAF_H));
        setPreferredSize(new Dimension(ApletUSER.ROZ_PGRAF_W, ApletUSER.ROZ_PGRAF_H));
        setBackground(ApletUSER.KOLOR_TLA);
        Ramka = new TitledBorder(null, NazwaPanela, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, ApletUSER.FONT_OPIS, ApletUSER.K_OPIS);
        setBorder(Ramka);

        for(JPanel Kolumna : new JPanel[]{Kolumna1, Kolumna2, Kolumna3})
        {
            Kolumna.setLayout(new BoxLayout(Kolumna, BoxLayout.Y_AXIS));
            Kolumna.setBackground(ApletUSER.KOLOR_TLA);
            if(Kolumny) add(Kolumna);
        }

        KL_PARAM = new JButton(NazwaPanela);
        KL_PARAM.setMargin(new Insets(0, 0, 0, 0));
        KL_PARAM.setMaximumSize(new Dimension(ApletUSER.ROZ_KLAW_W, ApletUSER.ROZ_KLAW_H));
        KL_PARAM.setMinimumSize(new Dimension(ApletUSER.ROZ_KLAW_W, ApletUSER.ROZ_KLAW_H));
        KL_PARAM.setPreferredSize(new Dimension(ApletUSER.ROZ_KLAW_W, ApletUSER.ROZ_KLAW_H));
        KL_PARAM.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                for(JParamPanel Panel : ApletUSER.Panele)
                {
                    if(Panel != null) Panel.setVisible(Panel == JParamPanel.this);
                }
                Aktualizacja(true);
            }
        });

        ApletUSER.Panele[Numer] = this;
        ApletUSER.PanelGlowny.add(this);
        setVisible(false);
    }

    public void SetNazwa(String Nazwa)
    {
        Ramka.setTitle(Nazwa);
        repaint();
    }

    /**
     * A chart panel lays its chart out in a BorderLayout instead of columns.
     */
    public void SetWykresType(boolean Wykres)
    {
        if(Wykres) setLayout(new BorderLayout());
    }

    /**
     * Called when the key shows the panel. The parameters refresh themselves each cycle, so a
     * plain panel has nothing to do; the archive and chart panels override it.
     */
    public void Aktualizacja(boolean Odswiez)
    {
    }
}
