// Plain stand-in for the host application server's psdi.workflow.WFActionSetRemote: only the members the add-on calls.
package psdi.workflow;

public interface WFActionSetRemote extends java.rmi.Remote
{
}
