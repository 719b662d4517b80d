import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class NajlepszyRuchTest {

    /** 5x5 board with every cell blocked but the given w,k pairs. */
    private static Plansza wolnePola(int... wk) {
        Plansza plansza = new Plansza(5);
        for (int w = 0; w < 5; w++) {
            for (int k = 0; k < 5; k++) {
                boolean wolne = false;
                // wk holds w,k pairs, so an odd count reads past the end and throws.
                for (int i = 0; i < wk.length; i += 2) {
                    wolne |= wk[i] == w && wk[i + 1] == k;
                }
                if (!wolne) {
                    plansza.dodajZakazane(w, k);
                }
            }
        }
        return plansza;
    }

    @Test
    void withManyMovesReturnsTheNinthCollectedCountingWrapAround() {
        // Row 0 gives 8 moves, {0;3},{0;0} among them, so the 9th is the first of row 1.
        assertEquals(new Ruch(1, 0, 1, 1, Ruch.MOJRUCH), new NajlepszyRuch(new Plansza(4)).znajdzNajlepszyRuch());
    }

    @Test
    void withFewMovesPicksTheHighestAverageAndRestoresTheBoard() {
        Plansza plansza = wolnePola(0, 0, 1, 0, 0, 2, 1, 2, 2, 1, 2, 2, 3, 2);
        // The snapshot is taken before the search, so every trial move it plays must be undone to
        // match afterwards.
        String przed = wolne(plansza);
        // {0;0},{1;0} comes first but wins after 3 of the 4 replies (the opponent's {1;2},{2;2} leaves
        // no move): 3/4. {0;2},{1;2} wins after each of its 3 replies: 1.
        assertEquals(new Ruch(0, 2, 1, 2, Ruch.MOJRUCH), new NajlepszyRuch(plansza).znajdzNajlepszyRuch());
        assertEquals(przed, wolne(plansza));
    }

    @Test
    void withNoMoveReturnsTheFallback() {
        Plansza plansza = new Plansza(2);
        // With both diagonal cells blocked, the free {0;1} and {1;0} are not neighbours even with
        // wrap-around, so no move exists and the fallback names blocked cells.
        plansza.dodajZakazane(0, 0);
        plansza.dodajZakazane(1, 1);
        assertEquals(new Ruch(0, 0, 1, 0, Ruch.MOJRUCH), new NajlepszyRuch(plansza).znajdzNajlepszyRuch());
    }

    @Test
    void descendingMovesTheRootToTheMatchingChildOnly() {
        // Row 0, columns 0..3 free: a={0;0},{0;1}, b={0;1},{0;2}, c={0;2},{0;3}; b alone leaves no move.
        NajlepszyRuch najlepszyRuch = new NajlepszyRuch(wolnePola(0, 0, 0, 1, 0, 2, 0, 3));
        Ruch b = new Ruch(0, 1, 0, 2, Ruch.MOJRUCH);
        assertEquals(b, najlepszyRuch.znajdzNajlepszyRuch());
        // Same cells in the other order match no child: the root stays.
        najlepszyRuch.zejdzWDolDrzewa(new Ruch(0, 1, 0, 0, Ruch.OBCYRUCH));
        assertEquals(b, najlepszyRuch.znajdzNajlepszyRuch());
        // Matches child a although whose move differs; a's only child is c.
        najlepszyRuch.zejdzWDolDrzewa(new Ruch(0, 0, 0, 1, Ruch.OBCYRUCH));
        assertEquals(new Ruch(0, 2, 0, 3, Ruch.OBCYRUCH), najlepszyRuch.znajdzNajlepszyRuch());
    }

    /**
     * One character per cell in row order, '.' free and '#' taken, so two board states compare as
     * strings.
     */
    private static String wolne(Plansza plansza) {
        StringBuilder napis = new StringBuilder();
        for (int w = 0; w < plansza.getRozmiar(); w++) {
            for (int k = 0; k < plansza.getRozmiar(); k++) {
                napis.append(plansza.czyPuste(w, k) ? '.' : '#');
            }
        }
        return napis.toString();
    }
}
