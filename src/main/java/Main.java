/**
 * Entry point that hands all input handling and play to Uruchomienie.
 */
public class Main {

    public static void main(String[] args) {
        Uruchomienie uruchomienie = new Uruchomienie();
        uruchomienie.run();
    }
}
