/*
 * Registers a factory under the name "history_teacher_fragment" that builds
 * AssignmentsHistoryFragment for the host "assignments", and unregisters it on destroy. onCreate,
 * onDestroy and getFragmentNameSet all repeat the same literal name, so the three must change
 * together.
 */
package com.xiaojinzi.component.impl.fragment;

import android.app.Application;
import android.os.Bundle;

import com.renvenia.panda.business.assignments.history.AssignmentsHistoryFragment;
import com.xiaojinzi.component.support.Function1;

import java.util.HashSet;

/**
* Fragments of Host named [assignments], the annotation processor generate current class <br>
*/
public final class AssignmentsFragmentGenerated extends ModuleFragmentImpl {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        FragmentManager.register("history_teacher_fragment", new Function1<Bundle, AssignmentsHistoryFragment>() {
            @Override
            public AssignmentsHistoryFragment apply(Bundle extras) {
                // A null extras becomes an empty Bundle, so newInstance always receives a Bundle.
                return AssignmentsHistoryFragment.Companion.newInstance(extras == null?new Bundle():extras);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentManager.unregister("history_teacher_fragment");
    }

    @Override
    public HashSet<String> getFragmentNameSet() {
        // A new set is built on each call, so a caller that changes it does not change what the
        // next call returns.
        HashSet<String> fragmentNameSet = new HashSet<>();
        fragmentNameSet.add("history_teacher_fragment");
        return fragmentNameSet;
    }

    @Override
    public String getHost() {
        return "assignments";
    }

}
