import java.io.Serializable;

/**
 * One command for the login server, sent as a Java object; the server answers each with one
 * object. Typ: 1 login, 3 read registers, 6 write a register, 200 SQL query.
 */
public class USERRozkaz implements Serializable
{
    private static final long serialVersionUID = 1L;

    public int Sterownik;
    public int Typ;
    public int Funkcja;
    public String Tresc;
    public String [] Parametry;

    public USERRozkaz(int Sterownik, int Typ, int Funkcja, String Tresc, String... Parametry)
    {
        this.Sterownik = Sterownik;
        this.Typ = Typ;
        this.Funkcja = Funkcja;
        this.Tresc = Tresc;
        this.Parametry = Parametry;
    }
}
