package app.di;

/**
 * Takes no dependencies; each get asks OttApiModule2.provideDefaultInterceptor for a value.
 */
public final class SchedulersFactory implements lq.a_2<ds.w_2> {
  private final OttApiModule2 module;

  public SchedulersFactory(OttApiModule2 module) {
    this.module = module;
  }

  @Override
  public ds.w_2 get() {
    return provideDefaultInterceptor(module);
  }

  public static ds.w_2 provideDefaultInterceptor(OttApiModule2 instance) {
    return qp.c_2.c(instance.provideDefaultInterceptor());
  }
}
