/*
 * Drives the parameter panels after one shared login. It sets registers and waits for the labels,
 * then enters values through dialogs and checks what lands in the registers. It covers range
 * checks, rejected input and the per-day program entries.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.Test;

public class ParametryTest
{
    @BeforeClass
    public static void zaloguj() throws Exception
    {
        Stanowisko.zalogowany("gosc", "gosc");
    }

    static APParUSER par(int id)
    {
        return ApletUSER.SerwerMDB.getParametr(id);
    }

    static void widac(APParUSER p, String Tekst) throws Exception
    {
        // Polls until the component's label texts, trimmed, equal the expected text, or czekaj
        // times out.
        Stanowisko.czekaj(Tekst, () -> Stanowisko.tekst(p).trim().equals(Tekst));
    }

    @Test
    public void stanWejscIWyjscPokazujeRejestry() throws Exception
    {
        Stanowisko.rejestr(ATTO_M1K.TEMP, 215);
        Stanowisko.rejestr(ATTO_M1K.POMPA, 100);
        Stanowisko.rejestr(ATTO_M1K.ZAWOR, 2);
        // Register values appear in tenths, so 215 shows as 21.5.
        widac(par(ApletUSER.TEMP), "Zmierzona temperatura 21.5 \260C");
        widac(par(ApletUSER.POMPA), "Pompa Załączona");
        widac(par(ApletUSER.ZAWOR), "Zawór Zamykanie");
        assertTrue(ApletUSER.Panele[0].Kolumna1.isAncestorOf(par(ApletUSER.TEMP)));
        Stanowisko.rejestr(ATTO_M1K.TEMP, -5);
        // A negative reading keeps its sign, so -5 shows as -0.5.
        widac(par(ApletUSER.TEMP), "Zmierzona temperatura -0.5 \260C");
    }

    @Test
    public void nastawyZapisujaWZakresieIOdrzucajaSpozaZakresu() throws Exception
    {
        Stanowisko.odczytany(ATTO_M1K.TEMPMIN, 5);
        Stanowisko.odczytany(ATTO_M1K.TEMPMAX, 90);
        APParUSER Tzad = par(ApletUSER.TZAD);
        // The limits 5 and 90 are applied in tenths, so the set point's maximum becomes 900.
        Stanowisko.czekaj("the range", () -> Tzad.Max == 900);

        Stanowisko.kliknij(Tzad);
        // 95 is above 90, so a message dialog follows, and it is answered with a plain OK.
        Stanowisko.odpowiedz("95");
        JOptionPane Komunikat = Stanowisko.odpowiedz(null);
        assertTrue(Komunikat.getMessage().toString().contains("poza zakresem 5.0 .. 90.0"));
        // The pause leaves time for any write before the test asserts the register was never
        // written.
        Thread.sleep(2000);
        assertNull(Stanowisko.rejestr(ATTO_M1K.TZAD));

        Stanowisko.kliknij(Tzad);
        Stanowisko.odpowiedz("45.0");
        // 45.0 is written in tenths as 450.
        Stanowisko.czekaj("the write", () -> Integer.valueOf(450).equals(Stanowisko.rejestr(ATTO_M1K.TZAD)));
        widac(Tzad, "Temp. zadana 45.0 \260C");

        Stanowisko.kliknij(par(ApletUSER.TRYB));
        JOptionPane Wybor = Stanowisko.odpowiedz("Praca");
        assertArrayEquals(new Object[]{"Stop", "Praca"}, Wybor.getSelectionValues());
        // The choice is written as its index among the options, and Praca is 1.
        Stanowisko.czekaj("the write", () -> Integer.valueOf(1).equals(Stanowisko.rejestr(ATTO_M1K.TRYB)));
    }

    @Test
    public void nieczytelnaWartoscNieJestWysylana() throws Exception
    {
        APParUSER Czas = par(ApletUSER.PT3P);
        Stanowisko.kliknij(Czas);
        // This time parameter does not accept the dotted form, so a message appears and nothing is
        // sent.
        Stanowisko.odpowiedz("6.30");
        assertTrue(Stanowisko.odpowiedz(null).getMessage().toString().startsWith("Nieprawidłowa wartość"));
        Thread.sleep(2000);
        assertNull(Stanowisko.rejestr(ATTO_M1K.PT3P));
    }

    @Test
    public void programyPokazujaWybranyDzienIZapisujaCzasy() throws Exception
    {
        Stanowisko.odczytany(ATTO_M1K.PRGDZIEN, 2);
        Stanowisko.czekaj("Wednesday's entries", () ->
        {
            for(int i = ApletUSER.PN1P; i <= ApletUSER.NI6K; i++)
            {
                // With day 2 chosen, only the SR entries inside PN1P..NI6K may be visible.
                if(par(i).isVisible() != (i >= ApletUSER.SR1P && i <= ApletUSER.SR6K)) return false;
            }
            return true;
        });
        assertEquals(11, ApletUSER.SR6K - ApletUSER.SR1P + 1);

        Stanowisko.kliknij(par(ApletUSER.SR2P));
        Stanowisko.odpowiedz("06:30");
        // Times are written as hours times 256 plus minutes, so 06:30 gives 6*256+30 = 1566.
        Stanowisko.czekaj("the write", () -> Integer.valueOf(6 * 256 + 30).equals(Stanowisko.rejestr(ATTO_M1K.SR2P)));
        widac(par(ApletUSER.SR2P), "Przedział 2 - czas 06:30");

        Stanowisko.kliknij(par(ApletUSER.KOPIUJ));
        Stanowisko.odpowiedz("Piątek");
        // Piątek is written as day 4, which matches day register 3 showing as Czwartek.
        Stanowisko.czekaj("the write", () -> Integer.valueOf(4).equals(Stanowisko.rejestr(ATTO_M1K.KOPIUJ)));

        JParamPanel Programy = ApletUSER.Panele[3];
        // PROGRAM 0 hides the key of Panele[3], and 1 shows it again.
        Stanowisko.odczytany(ATTO_M1K.PROGRAM, 0);
        Stanowisko.czekaj("the key hidden", () -> !Programy.KL_PARAM.isVisible());
        Stanowisko.odczytany(ATTO_M1K.PROGRAM, 1);
        Stanowisko.czekaj("the key shown", () -> Programy.KL_PARAM.isVisible());
    }
}
