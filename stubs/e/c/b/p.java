// Stand-in for Volley's Response under the name the app calls: b_2 is the listener, a_2 the error
// listener.
package e.c.b;

public class p {

    public interface b_2 {
        void a(Object response);
    }

    public interface a_2 {
        void a(t error);
    }
}
