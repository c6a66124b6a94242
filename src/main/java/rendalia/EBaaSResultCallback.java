/*
 * Single-method callback through which EBaaSApi delivers each operation's result.
 */
package rendalia;

public interface EBaaSResultCallback<T> {

    public void onResult(final T t);
}
