// Stand-in for the mobile ads request and its builder a_2 (ads are not rebuilt): plain.
package e.i.b.a.a;

public class d_2 {

    public static class a_2 {

        public d_2 a() {
            return new d_2();
        }
    }
}
