/**
 * The controller's parameter changes from the server's archive (code 208).
 */
public class JZmianyParametrowPanel extends JAwariaPanel
{
    public JZmianyParametrowPanel(int NumerPanela, boolean PanelSerwisowy, boolean Kolumny, String NazwaPanela)
    {
        super(NumerPanela, PanelSerwisowy, Kolumny, NazwaPanela);
        Funkcja = 208;
        Tabela = "zmiany_";
    }
}
