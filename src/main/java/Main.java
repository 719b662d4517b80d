/**
 * Entry point; the game itself runs through Uruchomienie.
 */
public class Main {

    public static void main(String[] args) {
        // This board is never used; Uruchomienie builds its own from the size read on input.
        Plansza plansza = new Plansza(4);
        Uruchomienie uruchomienie = new Uruchomienie();
        uruchomienie.run();
    }
}
