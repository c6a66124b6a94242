// Stand-in for gomobile's go.Seq (generated into the eBaaS AAR, not served by any registry): touch() is
// how bound packages make sure the Go runtime is up. The native Go library isn't shipped, so there is
// nothing to load; rendalia's own native methods still need it.
package go;

public class Seq {

    private Seq() {
    }

    public static void touch() {
    }
}
