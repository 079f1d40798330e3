package ph.com.talribex.globeathome.atlas.longlat;

import android.content.Context;

import f.q.t_2;
import f.q.u;

import k.a.o.a;

import m.y.d.k_2;

public final class AtlasViewModelFactory implements u.b {
    private final a disposable;
    private final Context context;

   public AtlasViewModelFactory(Context context, a disposable) {
        k_2.f(context, "context");
        k_2.f(disposable, "disposable");

        this.context = context;
        this.disposable = disposable;
    }

   /**
    * Ignores modelClass and always builds an AtlasViewModel from the context and disposable given
    * to this factory.
    */
   public t_2 create(Class modelClass) {
        k_2.f(modelClass, "modelClass");
        return (t_2)(new AtlasViewModel(context, this.disposable));
    }

}
