import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * The column of the panels' keys, in panel number order. A service panel's key shows only in
 * service mode.
 */
public class JPanelKlawiszy extends JPanel
{
    public JPanelKlawiszy()
    {
        setMaximumSize(new Dimension(ApletUSER.ROZ_PKLAW_W, ApletUSER.ROZ_PKLAW_H));
        setMinimumSize(new Dimension(ApletUSER.ROZ_PKLAW_W, ApletUSER.ROZ_PKLAW_H));
        setPreferredSize(new Dimension(ApletUSER.ROZ_PKLAW_W, ApletUSER.ROZ_PKLAW_H));
        setBackground(ApletUSER.KOLOR_TLA);
        setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, ApletUSER.FONT_OPIS, ApletUSER.K_OPIS));
        for(JParamPanel Panel : ApletUSER.Panele)
        {
            if(Panel != null) add(Panel.KL_PARAM);
        }
        UstawKlawisze();
    }

    /**
     * Shows a service panel's key only for a service permission; called at start and after each
     * login.
     */
    public void UstawKlawisze()
    {
        for(JParamPanel Panel : ApletUSER.Panele)
        {
            if(Panel != null && Panel.Serwisowy) Panel.KL_PARAM.setVisible(ApletUSER.TrybSerwis());
        }
    }
}
