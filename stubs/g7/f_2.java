// Stand-in for an unknown library type that R8 renamed g7.f_2: TextCodec.valueOrDefault, which
// nothing calls, asks it for its value d(). No way is left to know the real type, so it keeps the
// name the code gives it.
package g7;

public interface f_2 {
    int d();
}
