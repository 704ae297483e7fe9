import javax.swing.JLabel;

/**
 * The controller's clock, which can be set from here, and its raw STATUS, TRYBREG and PROGRAM
 * registers, refreshed while the panel is shown.
 */
public class JOdczytuStatusPanel extends JParamPanel
{
    JLabel LabelStatusu = new JLabel();

    public JOdczytuStatusPanel(int NumerPanela, boolean PanelSerwisowy)
    {
        super(NumerPanela, PanelSerwisowy, true, "Odczyt statusu");
        for(int id : new int[]{ApletUSER.DZIEN, ApletUSER.GODZINY, ApletUSER.MINUTY})
        {
            Kolumna1.add(ApletUSER.SerwerMDB.getParametr(id));
            ApletUSER.SerwerMDB.setParametrStatus(id, true);
        }
        LabelStatusu.setFont(APParUSER.FONT_OPIS_PAR);
        Kolumna2.add(LabelStatusu);
        Aktualizacja(true);
    }

    @Override
    public void Aktualizacja(boolean Odswiez)
    {
        USERSystem Serwer = ApletUSER.SerwerMDB;
        LabelStatusu.setText("STATUS: " + Serwer.getValue(ApletUSER.STER, ATTO_M1K.STATUS)
                + "   TRYBREG: " + Serwer.getValue(ApletUSER.STER, ATTO_M1K.TRYBREG)
                + "   PROGRAM: " + Serwer.getValue(ApletUSER.STER, ATTO_M1K.PROGRAM));
    }
}
