// Stand-in for the mobile ads initialization status (ads are not rebuilt): plain.
package e.i.b.a.a.t;

public class b_2 {
}
