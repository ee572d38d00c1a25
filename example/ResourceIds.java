/*
 * Prints a few generated resource ids as eight-digit hex, plus a styleable index and the attribute
 * id stored at that index in its array.
 */
import com.google.android.gms.R;

public class ResourceIds {
    public static void main(String[] args) {
        System.out.printf("R.layout.main = 0x%08x%n", R.layout.main);
        System.out.printf("R.string.General_Yes = 0x%08x%n", R.string.General_Yes);
        int index = R.styleable.Toolbar_title;
        System.out.printf("R.styleable.Toolbar_title = %d%n", index);
        System.out.printf("R.styleable.Toolbar[%d] = 0x%08x%n", index, R.styleable.Toolbar[index]);
        System.out.printf("R.attr.title = 0x%08x%n", R.attr.title);
    }
}
