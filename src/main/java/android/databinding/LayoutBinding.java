/*
 * Base for bindings that only hold view references. It passes zero observed fields to
 * ViewDataBinding and answers every variable, change or execute request with a no-op. Subclasses
 * find their views in their constructors, wrapping ViewStubs through stub.
 */
package android.databinding;

import android.view.View;
import android.view.ViewStub;

/**
 * What every binding of a layout without variables has in common, as the data-binding compiler
 * writes it: nothing to observe and nothing to execute.
 */
public abstract class LayoutBinding extends ViewDataBinding {

  protected LayoutBinding(DataBindingComponent component, View root) {
    // Zero is the number of locally observed fields, which matches onFieldChange never reporting a
    // change.
    super(component, root, 0);
  }

  /**
   * The id must name a ViewStub under the root, or the cast throws; the proxy is tied back to this
   * binding.
   */
  protected ViewStubProxy stub(int id) {
    ViewStubProxy proxy = new ViewStubProxy((ViewStub) getRoot().findViewById(id));
    proxy.setContainingBinding(this);
    return proxy;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
