// Plain stand-in for the host application server's psdi.workflow.WFActionRemote: only the members the add-on calls.
package psdi.workflow;

public interface WFActionRemote extends java.rmi.Remote
{
}
