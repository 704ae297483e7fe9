/*
 * Lays out a four-row grid of labels and fields, with the key in the right cell of the last row.
 * The key copies the trimmed controller name and user, and the password as typed, into ApletUSER's
 * static fields, then queues a login command for controller STER. The link thread handles the
 * answer: on success it hides this panel and shows the main one, and on refusal it shows a message
 * in the status label.
 */
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * The login form: controller name, user and password. Its key queues the login command.
 */
public class JPanelLogowania extends JPanel
{
    JTextField PoleSterownika = new JTextField(20);
    JTextField PoleUzytkownika = new JTextField(20);
    JPasswordField PoleHasla = new JPasswordField(20);
    JButton KL_ZALOGUJ = new JButton("Zaloguj");

    public JPanelLogowania()
    {
        // The same size is set as minimum, preferred and maximum, so layouts cannot stretch or
        // shrink the form.
        setMaximumSize(new Dimension(ApletUSER.ROZ_PGL_W, ApletUSER.ROZ_PGL_H));
        setMinimumSize(new Dimension(ApletUSER.ROZ_PGL_W, ApletUSER.ROZ_PGL_H));
        setPreferredSize(new Dimension(ApletUSER.ROZ_PGL_W, ApletUSER.ROZ_PGL_H));
        setBackground(ApletUSER.KOLOR_TLA);
        setBorder(new TitledBorder(null, "Logowanie", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, ApletUSER.FONT_OPIS, ApletUSER.K_OPIS));

        JPanel Formularz = new JPanel(new GridLayout(4, 2, 5, 5));
        Formularz.setBackground(ApletUSER.KOLOR_TLA);
        Formularz.add(new JLabel("Sterownik"));
        Formularz.add(PoleSterownika);
        Formularz.add(new JLabel("Użytkownik"));
        Formularz.add(PoleUzytkownika);
        Formularz.add(new JLabel("Hasło"));
        Formularz.add(PoleHasla);
        // An empty cell keeps the key in the right column under the fields.
        Formularz.add(new JLabel(""));
        Formularz.add(KL_ZALOGUJ);
        add(Formularz);

        KL_ZALOGUJ.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    // Names are trimmed but the password is not, so spaces in it count.
                    ApletUSER.NazwaSterownika = PoleSterownika.getText().trim();
                    ApletUSER.UzytkownikSterownika = PoleUzytkownika.getText().trim();
                    ApletUSER.HasloUzytkownika = new String(PoleHasla.getPassword());
                    // This text stays until the link thread answers the login.
                    ApletUSER.LabelStatus.setText("Logowanie...");
                    // Type 1 with Funkcja 0: the controller name is the text, and the user and
                    // password are the two parameters. It joins the end of the queue, behind any
                    // commands already waiting.
                    ApletUSER.SerwerMDB.AddRozkaz(new USERRozkaz(ApletUSER.STER, 1, 0, ApletUSER.NazwaSterownika, ApletUSER.UzytkownikSterownika, ApletUSER.HasloUzytkownika));
                }
                catch(Exception ex)
                {
                    // A failure is only logged; the form stays as it is.
                    ApletUSER.log("ERROR logowanie " + ex);
                }
            }
        });
    }
}
