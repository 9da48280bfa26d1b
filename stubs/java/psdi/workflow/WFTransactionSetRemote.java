// Plain stand-in for the host application server's psdi.workflow.WFTransactionSetRemote: only the members the add-on calls.
package psdi.workflow;

public interface WFTransactionSetRemote extends java.rmi.Remote
{
}
