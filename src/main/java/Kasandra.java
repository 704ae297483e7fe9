/*
 * Starts the client as a standalone desktop window: an optional first argument overrides
 * ADRES_LOG_SER, then an ApletUSER is placed in a fixed-size RamkaApletu frame and shown.
 */
import javax.swing.JFrame;

public class Kasandra extends ApletUSER {

	public static final int SZEROKOSC = 1250;
	public static final int WYSOKOSC = 676;

	public static void main(String args[]) {
		try {

			System.out.println("main...");
			// Both array entries get the same argument.
			if (args.length > 0) ADRES_LOG_SER = new String[] { args[0], args[0] };
			ApletUSER applet = new ApletUSER();
			RamkaApletu ramka = new RamkaApletu(applet);
			ramka.setTitle("EXAMPLECO ONLINE ATTO-M1K");
			ramka.setSize(SZEROKOSC, WYSOKOSC);
			ramka.setResizable(false);
			ramka.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			ramka.show();
		} catch (Exception ex) {
			System.out.println("main..." + ex);
		}

	}

}
