// Plain stand-in for the host application server's psdi.txn.MXTransaction: only the members the add-on calls.
package psdi.txn;

public interface MXTransaction
{
}
