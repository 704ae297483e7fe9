/**
 * The thermometers' panel; InitPanelTermometrow puts one thermometer in each column.
 */
public class JWykresPanel extends JParamPanel
{
    public JWykresPanel(int NumerPanela, boolean PanelSerwisowy, boolean Kolumny, String NazwaPanela)
    {
        super(NumerPanela, PanelSerwisowy, Kolumny, NazwaPanela);
    }
}
