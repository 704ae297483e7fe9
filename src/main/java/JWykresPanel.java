import java.awt.GridLayout;

/**
 * The thermometers' panel; InitPanelTermometrow puts one thermometer in each column, and the
 * three columns share the width.
 */
public class JWykresPanel extends JParamPanel
{
    public JWykresPanel(int NumerPanela, boolean PanelSerwisowy, boolean Kolumny, String NazwaPanela)
    {
        super(NumerPanela, PanelSerwisowy, Kolumny, NazwaPanela);
        setLayout(new GridLayout(1, 3));
    }
}
