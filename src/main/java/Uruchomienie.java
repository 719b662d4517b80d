/*
 * Runs the text protocol on standard input and output. It reads the board size and prints "ok",
 * then reads the forbidden cells and prints "ok" again. Each further line is "start", "stop" or an
 * opponent move in {w;k},{w;k} form. After every line except "stop" it prints its own move in the
 * same form and marks it on the board. Any exception ends the run with a stack trace.
 */
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.Scanner;

public class Uruchomienie {

    /**
     * Compared after lowercasing, so commands are case-insensitive.
     */
    public static final String poczatek = "start";
    public static final String koniec = "stop";


    public void run() {
        Scanner sc = new Scanner(System.in);
        try {
            int rozmiar = Integer.parseInt(sc.nextLine());
            Plansza plansza = new Plansza(rozmiar);
            System.out.println("ok");
            NajlepszyRuch najlepszyRuch = new NajlepszyRuch(plansza);
            String zakazanePola = sc.nextLine();

            // Worked example: "{1;2}" splits on "{" into "" and "1;2}". The last part splits on
            // "}" into "1;2", which splits on ";" into "1" and "2".
            String[] pola = zakazanePola.split(",");
            for (int i = 0; i < pola.length; i++) {
                String[] cyfry;
                // If czesci is empty, para keeps this default, and its single token makes the loop
                // below add nothing.
                String[] para = {" "};
                String[] czesci = pola[i].split("\\{");
                // Each pass overwrites para, so only the last piece after "{" is used.
                for (int j = 0; j < czesci.length; j++) {
                    para = czesci[j].split("}");

                }
                cyfry = para[0].split(";");


                // Always reads indexes 0 and 1, and runs once for a two-number pair. A blank line
                // gives one empty token, so nothing is added.
                for (int j = 0; j < cyfry.length - 1; j++) {
                    int w1 = Integer.parseInt(cyfry[0]);
                    int k1 = Integer.parseInt(cyfry[1]);
                    plansza.dodajZakazane(w1, k1);
                    output("zakazany ruch " + w1 + "x" + k1, true);
                }
            }
            // The second "ok" acknowledges the forbidden-cell list.
            System.out.println("ok");
            boolean czyKoniec = false;
            while (!czyKoniec) {
                String inputText = sc.nextLine();
                inputText = inputText.toLowerCase();
                // No opponent move to record, so control falls through to our own move.
                if (inputText.equals(poczatek)) {
                    // zaczynamy - od razu nasz ruch
                } else if (inputText.equals(koniec)) {
                    czyKoniec = true;
                } else {
                    // zamiana stringa na inty
                    // Input {1;2},{1;3} becomes "1 2   1 3", and the doubled spaces leave empty
                    // tokens, so the second cell sits at indexes 4 and 5.
                    String[] coordinates = inputText.replace(';', ' ').replace('}', ' ').replace('{', ' ')
                            .replace(',', ' ').trim().split(" ");
                    // Uses indexes 0, 1, 4 and 5, matching the doubled spaces described above.
                    int w1 = Integer.parseInt(coordinates[0]);
                    int k1 = Integer.parseInt(coordinates[1]);
                    int w2 = Integer.parseInt(coordinates[4]);
                    int k2 = Integer.parseInt(coordinates[5]);
                    Ruch obcy = new Ruch(w1, k1, w2, k2, Ruch.OBCYRUCH);

                    // The opponent's cells must be marked before our move is searched, so the scan
                    // sees them as taken.
                    plansza.postawRuchPrzeciwnika(obcy);
                    najlepszyRuch.zejdzWDolDrzewa(obcy);
                    output("ruch przeciwnika " + w1 + "x" + k1 + " " + w2 + "x" + k2, true);
                    plansza.wyswietlPlanszeNaEkranie();

                }
                if (!czyKoniec) {
                    // A fresh instance is made each turn, so any tree is built from the current
                    // grid.
                    Ruch mojRuch = new NajlepszyRuch(plansza).znajdzNajlepszyRuch();
                    System.out.println("{" + mojRuch.getW1() + ";" + mojRuch.getK1() + "},{" + mojRuch.getW2() + ";" + mojRuch.getK2() + "}");
                    // Marked after printing, so the next turn's scan treats these cells as taken.
                    plansza.postawRuchWlasny(mojRuch);
                    plansza.wyswietlPlanszeNaEkranie();
                }


            }


        } catch (Exception e) {
            // Covers bad numbers, missing indexes and the NoSuchElementException from nextLine at
            // end of input.
            e.printStackTrace();
        }
    }

    protected void debug(String txt) {
        // Prints only while WYSWIETLBLEDY is set.
        if (!Konfig.WYSWIETLBLEDY) {
            return;
        }
        System.out.println(txt);

    }

    /**
     * While WYSWIETLBLEDY is set, opens dane.txt, appends or overwrites one line, and closes it on
     * each call. Write errors are ignored.
     */
    protected void output(String txt, boolean append) {
        if (!Konfig.WYSWIETLBLEDY) {
            return;
        }
        try {
            BufferedWriter w = new BufferedWriter(new FileWriter("dane.txt", append));
            w.write(txt);
            w.newLine();
            w.close();
        } catch (Exception e) {

        }
    }
}
