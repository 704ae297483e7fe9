import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * The status file written when the applet ends.
 */
public class StatusPlik
{
    String Sciezka;

    public StatusPlik(String Sciezka)
    {
        this.Sciezka = Sciezka;
    }

    public void ZapiszStatus(String Status) throws Exception
    {
        PrintWriter Plik = new PrintWriter(new FileWriter(Sciezka, false));
        Plik.print(Status);
        Plik.close();
    }
}
