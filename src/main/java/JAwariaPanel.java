/*
 * Fills a table from the archive in two steps. Aktualizacja queues an SQL query command tagged
 * with Funkcja. AktualizacjaDB copies the row set the link last stored in GLOBAL_CRS into the
 * table model, replacing both columns and rows. The query's table name is the Tabela prefix
 * followed by the controller's type.
 */
import java.awt.BorderLayout;
import java.sql.ResultSetMetaData;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import javax.sql.rowset.CachedRowSet;

/**
 * The controller's failures from the server's archive (code 209), in a table. The parameter
 * changes panel shows its own table the same way under another code.
 */
public class JAwariaPanel extends JParamPanel
{
    /**
     * The code under which the query is queued, and the table name prefix; a subclass may set both
     * in its constructor before any refresh.
     */
    int Funkcja = 209;
    String Tabela = "awarie_";
    DefaultTableModel Model = new DefaultTableModel();

    public JAwariaPanel(int NumerPanela, boolean PanelSerwisowy, boolean Kolumny, String NazwaPanela)
    {
        super(NumerPanela, PanelSerwisowy, Kolumny, NazwaPanela);
        // BorderLayout lets the scrolled table fill the panel.
        SetWykresType(true);
        add(new JScrollPane(new JTable(Model)), BorderLayout.CENTER);
    }

    @Override
    public void Aktualizacja(boolean Odswiez)
    {
        try
        {
            USERSterownik Sterownik = ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER];
            // For example, "SELECT * FROM awarie_" plus the type. The controller's name fills the
            // "?" as a lower-cased parameter.
            String Pytanie = "SELECT * FROM " + Tabela + Sterownik.Typ + " WHERE nazwa_ster=?";
            ApletUSER.SerwerMDB.AddRozkaz(new USERRozkaz(0, 200, Funkcja, Pytanie, Sterownik.Nazwa.toLowerCase()));
        }
        catch(Exception ex)
        {
            ApletUSER.log("ERROR Aktualizacja " + Tabela + " " + ex);
        }
    }

    public boolean AktualizacjaDB()
    {
        boolean Stat = false;
        CachedRowSet Wynik = ApletUSER.SerwerMDB.GLOBAL_CRS;
        try
        {
            ResultSetMetaData Opis = Wynik.getMetaData();
            Vector<String> Kolumny = new Vector<String>();
            // Metadata columns count from 1, as in JDBC.
            for(int k = 1; k <= Opis.getColumnCount(); k++) Kolumny.add(Opis.getColumnName(k));
            Vector<Vector<Object>> Wiersze = new Vector<Vector<Object>>();
            while(Wynik.next())
            {
                Vector<Object> Wiersz = new Vector<Object>();
                for(int k = 1; k <= Kolumny.size(); k++) Wiersz.add(Wynik.getObject(k));
                Wiersze.add(Wiersz);
            }
            // Replaces all earlier rows and column names at once.
            Model.setDataVector(Wiersze, Kolumny);
            Stat = true;
        }
        catch(Exception ex)
        {
            ApletUSER.log("ERROR AktualizacjaDB " + Tabela + " " + ex);
        }
        try
        {
            // Runs even after a failure above; errors while closing are ignored.
            Wynik.close();
        }
        catch(Exception ex)
        {
        }
        return Stat;
    }
}
