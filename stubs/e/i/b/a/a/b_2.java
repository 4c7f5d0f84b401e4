// Stand-in for the mobile ads listener (ads are not rebuilt): nothing calls it.
package e.i.b.a.a;

public interface b_2 {

    void a();

    void a(int errorCode);

    void c();

    void d();

    void e();

    void k();
}
