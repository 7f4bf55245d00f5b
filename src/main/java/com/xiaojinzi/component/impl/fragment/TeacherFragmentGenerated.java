/*
 * Registers a factory under the name "mine" that builds MineTeacherFragment for the host
 * "teacher", and unregisters it on destroy. onCreate, onDestroy and getFragmentNameSet each repeat
 * the name "mine", so the three must stay in step when it changes.
 */
package com.xiaojinzi.component.impl.fragment;

import android.app.Application;
import android.os.Bundle;

import com.renvenia.panda.business.teacher.ui.MineTeacherFragment;
import com.xiaojinzi.component.support.Function1;

import java.util.HashSet;

/**
* Fragments of Host named [teacher], the annotation processor generate current class <br>
*/
public final class TeacherFragmentGenerated extends ModuleFragmentImpl {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        FragmentManager.register("mine", new Function1<Bundle, MineTeacherFragment>() {
            @Override
            public MineTeacherFragment apply(Bundle extras) {
                // A null extras is replaced by an empty Bundle, so newInstance never gets null.
                return MineTeacherFragment.Companion.newInstance(extras == null?new Bundle():extras);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentManager.unregister("mine");
    }

    @Override
    public HashSet<String> getFragmentNameSet() {
        HashSet<String> fragmentNameSet = new HashSet<>();
        fragmentNameSet.add("mine");
        return fragmentNameSet;
    }

    @Override
    public String getHost() {
        return "teacher";
    }

}
