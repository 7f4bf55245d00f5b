/*
 * Registers a factory under the name "teacher_home" that builds HomeTeacherFragment for the host
 * "app", and unregisters it on destroy. onCreate, onDestroy and getFragmentNameSet all use the
 * same literal name, so renaming it in one place without the others leaves them out of step.
 */
package com.xiaojinzi.component.impl.fragment;

import android.app.Application;
import android.os.Bundle;

import com.renvenia.panda.teacher.HomeTeacherFragment;
import com.xiaojinzi.component.support.Function1;

import java.util.HashSet;

/**
* Fragments of Host named [app], the annotation processor generate current class <br>
*/
public final class AppFragmentGenerated extends ModuleFragmentImpl {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        FragmentManager.register("teacher_home", new Function1<Bundle, HomeTeacherFragment>() {
            @Override
            public HomeTeacherFragment apply(Bundle extras) {
                // A null extras is swapped for an empty Bundle, so newInstance is never handed
                // null.
                return HomeTeacherFragment.Companion.newInstance(extras == null?new Bundle():extras);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentManager.unregister("teacher_home");
    }

    @Override
    public HashSet<String> getFragmentNameSet() {
        HashSet<String> fragmentNameSet = new HashSet<>();
        fragmentNameSet.add("teacher_home");
        return fragmentNameSet;
    }

    @Override
    public String getHost() {
        return "app";
    }

}
