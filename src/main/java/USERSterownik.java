/**
 * One controller of USERSystem: its address, type (the suffix of the server's tables), the name
 * given at login, and the registers from the last read, which start at address Poczatek.
 */
public class USERSterownik
{
    public int Adres;
    public String Typ;
    public String Nazwa = "";

    int Poczatek;
    int Koniec;
    int [] Rejestry = new int[0];

    public USERSterownik(int Adres, String Typ)
    {
        this.Adres = Adres;
        this.Typ = Typ;
        Poczatek = Adres;
        Koniec = Adres;
    }
}
