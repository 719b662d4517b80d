/**
 * Character markers for board cells, also used when printing.
 */
public class RodzajPola {

    public static final char PUSTE = '.';
    public static final char ZAKAZANE = 'X';
    public static final char MOJE = '$';
    public static final char OBCE = '@';


}
