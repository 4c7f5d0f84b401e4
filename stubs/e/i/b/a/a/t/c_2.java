// Stand-in for the mobile ads initialization listener (ads are not rebuilt).
package e.i.b.a.a.t;

public interface c_2 {

    void a(b_2 initializationStatus);
}
