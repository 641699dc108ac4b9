// Stand-in for an unknown library class that R8 renamed g7.c_2 and merged into the app; only its
// nested a_2, which TextCodec makes once into a constant nothing reads, is left. No way is left to
// know the real class, so it keeps the name the code gives it.
package g7;

public class c_2 {
    public static class a_2 {
    }
}
