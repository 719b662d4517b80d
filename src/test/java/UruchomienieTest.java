/*
 * These tests drive Main.main as a black box: each feeds a whole input script on standard input
 * and checks the printed lines. The script is a board size, a line of blocked cells, an optional
 * start word, opponent moves and a stop word. graj swaps the process streams and restores them
 * afterwards. dozwolony and pierwszyDozwolony mirror the wrapping adjacency rule so the test can
 * check the bot's moves and play the opponent itself. Konfig flags are global static state, so
 * every test resets them and removes the log file afterwards.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Plays the line protocol through Main.main, with System.in and System.out replaced.
 */
public class UruchomienieTest {

    /**
     * A move is printed as {w1;k1},{w2;k2}; groups 1 to 4 capture w1, k1, w2 and k2 in that order.
     */
    private static final Pattern RUCH = Pattern.compile("\\{(\\d+);(\\d+)},\\{(\\d+);(\\d+)}");
    private static final Path DANE = Path.of("dane.txt");

    @AfterEach
    void wylaczKonfig() throws Exception {
        // Reset the static flags so one test switching them on cannot change what later tests
        // print.
        Konfig.WYSWIETLPLANSZE = false;
        Konfig.WYSWIETLBLEDY = false;
        Files.deleteIfExists(DANE);
    }

    private static List<String> graj(String wejscie) {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream bufor = new ByteArrayOutputStream();
        // The finally block restores the real streams even when main throws, so later tests and
        // JUnit's own output are not redirected.
        try {
            System.setIn(new ByteArrayInputStream(wejscie.getBytes()));
            System.setOut(new PrintStream(bufor, true));
            Main.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return bufor.toString().lines().toList();
    }

    /** Two free cells next to each other, the edges wrapping around. */
    private static boolean dozwolony(boolean[][] zajete, int w1, int k1, int w2, int k2) {
        int n = zajete.length;
        if (Math.max(Math.max(w1, k1), Math.max(w2, k2)) >= n || zajete[w1][k1] || zajete[w2][k2]) {
            return false;
        }
        // floorMod keeps the differences in 0..n-1, so wrapping neighbours count too: for n=4,
        // cells {0;3} and {0;0} give dk=floorMod(-3,4)=1.
        int dw = Math.floorMod(w2 - w1, n), dk = Math.floorMod(k2 - k1, n);
        return (w1 == w2 && (dk == 1 || dk == n - 1)) || (k1 == k2 && (dw == 1 || dw == n - 1));
    }

    /**
     * Scans row by row, trying the right neighbour before the lower one, both wrapping; returns
     * null once no free adjacent pair is left.
     */
    private static int[] pierwszyDozwolony(boolean[][] zajete) {
        int n = zajete.length;
        for (int w = 0; w < n; w++) {
            for (int k = 0; k < n; k++) {
                if (dozwolony(zajete, w, k, w, (k + 1) % n)) return new int[]{w, k, w, (k + 1) % n};
                if (dozwolony(zajete, w, k, (w + 1) % n, k)) return new int[]{w, k, (w + 1) % n, k};
            }
        }
        return null;
    }

    @Test
    void handshakeAnswersOkTwiceAndEmptyBlockedLineStillPlays() {
        assertEquals(List.of("ok", "ok"), graj("4\n{1;2},{3;0}\nstop\n"));
        // An empty blocked line still gets its ok, and start makes the bot move first, giving
        // three lines.
        List<String> linie = graj("3\n\nstart\nstop\n");
        assertEquals(3, linie.size());
        assertEquals(List.of("ok", "ok"), linie.subList(0, 2));
        assertTrue(RUCH.matcher(linie.get(2)).matches(), linie.get(2));
    }

    /**
     * The test plays the opponent; each run replays the game so far with one more opponent move,
     * since the bot answers the same input the same way.
     */
    @Test
    void botMovesOnlyOnFreeCellsAcrossAWholeGame() {
        boolean[][] zajete = new boolean[4][4];
        zajete[1][2] = zajete[3][0] = true;
        // The mixed-case Start makes the bot open, so turn t should print two oks plus t replies.
        String wejscie = "4\n{1;2},{3;0}\nStart\n";
        for (int tura = 1; ; tura++) {
            List<String> linie = graj(wejscie + "stop\n");
            assertEquals(2 + tura, linie.size(), linie.toString());
            String odpowiedz = linie.get(linie.size() - 1);
            // With no legal pair left, the bot is expected to print the fixed fallback
            // {0;0},{1;0}.
            if (pierwszyDozwolony(zajete) == null) {
                assertEquals("{0;0},{1;0}", odpowiedz);
                return;
            }
            Matcher m = RUCH.matcher(odpowiedz);
            assertTrue(m.matches(), odpowiedz);
            int w1 = Integer.parseInt(m.group(1)), k1 = Integer.parseInt(m.group(2));
            int w2 = Integer.parseInt(m.group(3)), k2 = Integer.parseInt(m.group(4));
            assertTrue(dozwolony(zajete, w1, k1, w2, k2), "tura " + tura + ": " + odpowiedz);
            zajete[w1][k1] = zajete[w2][k2] = true;
            int[] obcy = pierwszyDozwolony(zajete);
            if (obcy == null) {
                return;
            }
            zajete[obcy[0]][obcy[1]] = zajete[obcy[2]][obcy[3]] = true;
            wejscie += "{" + obcy[0] + ";" + obcy[1] + "},{" + obcy[2] + ";" + obcy[3] + "}\n";
        }
    }

    @Test
    void stopInAnyCaseEndsTheGame() {
        ByteArrayOutputStream bledy = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(bledy, true));
        try {
            // The mixed-case SToP ends the game before start is read, so only the two oks appear
            // and nothing reaches standard error.
            assertEquals(List.of("ok", "ok"), graj("4\n\nSToP\nstart\n"));
        } finally {
            System.setErr(err);
        }
        assertEquals("", bledy.toString());
    }

    @Test
    void boardIsPrintedAfterEachPlacedMoveWhenSwitchedOn() {
        Konfig.WYSWIETLPLANSZE = true;
        List<String> linie = graj("3\n{0;0}\n{2;1},{2;2}\nstop\n");
        // After the opponent's move the board prints X for blocked and @ for the opponent's cells.
        // After the bot's reply it prints again, now with exactly two MOJE cells.
        assertEquals(List.of("ok", "ok", "X . . ", ". . . ", ". @ @ "), linie.subList(0, 5));
        assertTrue(RUCH.matcher(linie.get(5)).matches(), linie.get(5));
        assertEquals(9, linie.size());
        String plansza = String.join("", linie.subList(6, 9));
        assertEquals(2, plansza.chars().filter(c -> c == RodzajPola.MOJE).count(), plansza);
    }

    @Test
    void logsToDaneTxtAndSkipsOffBoardCellWhenSwitchedOn() throws Exception {
        Konfig.WYSWIETLBLEDY = true;
        // The off-board 5x5 is only logged, not applied, yet the game goes on to the bot's reply.
        List<String> linie = graj("3\n{0;0},{5;5}\n{2;1},{2;2}\nstop\n");
        assertEquals(3, linie.size());
        assertEquals(List.of("zakazany ruch 0x0", "zakazany ruch 5x5", "ruch przeciwnika 2x1 2x2"),
                Files.readAllLines(DANE));
    }
}
