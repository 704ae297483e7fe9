/*
 * Each row keeps the raw register value in Wartosc, and Tekst turns raw numbers into text for the
 * value label, the range prompt and the list default. USERSystem's read cycle calls setWartosc. A
 * click, allowed only for an editable parameter and, for a service one, only in service mode, runs
 * Edytuj. Edytuj parses the input back to raw form and puts a write command at the head of
 * ApletUSER.SerwerMDB's queue.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * One controller parameter as a row: name, value and unit. Format 0 integer, 1 one decimal
 * (value/10), 3 two digits, 6 time HH:MM stored as hours*256+minutes; a list parameter shows the
 * text for its value. An editable one asks for a new value on a click and queues its write.
 */
public class APParUSER extends JPanel
{
    /**
     * The colour and font are static, so every row shares them.
     */
    public static Color K_OPIS_PAR = new Color(0, 0, 128);
    public static Font FONT_OPIS_PAR = new Font("Arial", Font.PLAIN, ApletUSER.FONT_PAR_SIZE);

    public int Ster;
    public boolean Serwis;
    public boolean Edycja;
    public String Nazwa;
    public String Jednostka;
    public int Adres;
    public int Min;
    public int Max;
    public int Format;
    /**
     * Parallel to Opisy: Opisy[i] is the text for the value Wartosci[i]. A non-null Opisy switches
     * both display and editing to list mode.
     */
    public int [] Wartosci;
    public String [] Opisy;
    public int Wartosc = 0;

    JLabel LabelNazwa = new JLabel();
    JLabel LabelWartosc = new JLabel();
    JLabel LabelJednostka = new JLabel();

    public APParUSER(int Ster, boolean Serwis, boolean Edycja, boolean Status, String Nazwa, String Jednostka, int Adres, int Min, int Max, int Format, int [] Wartosci, String [] Opisy)
    {
        this.Ster = Ster;
        this.Serwis = Serwis;
        this.Edycja = Edycja;
        this.Nazwa = Nazwa;
        this.Jednostka = Jednostka;
        this.Adres = Adres;
        this.Min = Min;
        this.Max = Max;
        this.Format = Format;
        this.Wartosci = Wartosci;
        this.Opisy = Opisy;

        setLayout(new FlowLayout(FlowLayout.LEFT, 5, 1));
        setBackground(ApletUSER.KOLOR_TLA);
        setMaximumSize(new Dimension(500, 24));
        LabelNazwa.setText(Nazwa);
        LabelNazwa.setPreferredSize(new Dimension(250, 20));
        LabelWartosc.setPreferredSize(new Dimension(130, 20));
        for(JLabel Label : new JLabel[]{LabelNazwa, LabelWartosc, LabelJednostka})
        {
            Label.setFont(FONT_OPIS_PAR);
            Label.setForeground(K_OPIS_PAR);
            add(Label);
        }
        // Runs after the loop, so only the value label changes from blue to black.
        LabelWartosc.setForeground(Color.black);
        LabelJednostka.setText(Jednostka);
        // Shows 0, or its list text, until the first register read.
        setWartosc(0);
        setVisible(Status);

        addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                // Edycja here is the constructor's argument, fixed when the listener is made,
                // while Serwis is read from the field.
                if(Edycja && (!APParUSER.this.Serwis || ApletUSER.TrybSerwis())) Edytuj();
            }
        });
    }

    public void setWartosc(int Wartosc)
    {
        this.Wartosc = Wartosc;
        LabelWartosc.setText(Tekst(Wartosc));
    }

    public void setPomoc(String Pomoc)
    {
        setToolTipText(Pomoc);
    }

    String Tekst(int w)
    {
        if(Opisy != null)
        {
            // For example, with Wartosci {0, 1} and Opisy {"Wył", "Zał"}, the value 1 shows "Zał";
            // a value that is not in the list shows as a number.
            for(int i = 0; i < Wartosci.length; i++)
            {
                if(Wartosci[i] == w) return Opisy[i];
            }
            return "" + w;
        }
        // For example, 215 shows as "21.5".
        if(Format == 1) return "" + (w / 10.0);
        if(Format == 3) return String.format("%02d", w);
        // For example, 1822 is 7 * 256 + 30 and shows as "07:30".
        if(Format == 6) return String.format("%02d:%02d", w / 256, w % 256);
        return "" + w;
    }

    /**
     * Asks for the new value: one of the texts, or a number or HH:MM. A value that cannot be read
     * or lies outside Min..Max is refused with a message; otherwise its write goes first in the
     * queue.
     */
    void Edytuj()
    {
        int Nowa;
        if(Opisy != null)
        {
            Object Wybor = JOptionPane.showInputDialog(this, Nazwa, "Zmiana parametru", JOptionPane.QUESTION_MESSAGE, null, Opisy, Tekst(Wartosc));
            if(Wybor == null) return;
            // The chosen text maps back to its value by position; if texts repeat, the first match
            // wins.
            Nowa = Wartosci[java.util.Arrays.asList(Opisy).indexOf(Wybor)];
        }
        else
        {
            String Odp = JOptionPane.showInputDialog(this, Nazwa + " (" + Tekst(Min) + " .. " + Tekst(Max) + ")", Tekst(Wartosc));
            if(Odp == null) return;
            try
            {
                // A comma is accepted as the decimal point.
                String t = Odp.trim().replace(',', '.');
                if(Format == 6)
                {
                    String [] hm = t.split(":");
                    // "7:30" gives 1822. Input without a colon throws and is refused by the catch
                    // below.
                    Nowa = Integer.parseInt(hm[0]) * 256 + Integer.parseInt(hm[1]);
                }
                else if(Format == 1) Nowa = (int) Math.round(Double.parseDouble(t) * 10);
                else Nowa = Integer.parseInt(t);
            }
            catch(Exception ex)
            {
                JOptionPane.showMessageDialog(this, "Nieprawidłowa wartość: " + Odp);
                return;
            }
            // Only typed values are range-checked; a list choice is used as is.
            if(Nowa < Min || Nowa > Max)
            {
                JOptionPane.showMessageDialog(this, "Wartość poza zakresem " + Tekst(Min) + " .. " + Tekst(Max));
                return;
            }
        }
        // Type 6 carries the register address in Funkcja and the new raw value as text. The
        // command goes first so it is sent before queued queries.
        ApletUSER.SerwerMDB.AddPriorRozkaz(new USERRozkaz(Ster, 6, Adres, "" + Nowa));
        ApletUSER.log("zmiana " + Nazwa + " = " + Nowa);
    }
}
