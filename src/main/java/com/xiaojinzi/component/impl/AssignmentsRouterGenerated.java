package com.xiaojinzi.component.impl;

import com.renvenia.panda.business.assignments.correct.AssignmentsCorrectActivity;
import com.renvenia.panda.business.assignments.correct.AssignmentsCorrectAddActivity;
import com.renvenia.panda.business.assignments.correct.AssignmentsCorrectDetailActivity;
import com.renvenia.panda.business.assignments.correct.AssignmentsCorrectFinishActivity;
import com.renvenia.panda.business.assignments.correct.AssignmentsCorrectReturnActivity;
import com.renvenia.panda.business.assignments.correct.AssignmentsCorrectSimulationActivity;
import com.renvenia.panda.business.assignments.correct.AssignmentsCorrectSimulationFinishActivity;
import com.renvenia.panda.business.assignments.evaluation.AssignmentsEvaluationActivity;
import com.renvenia.panda.business.assignments.history.AssignmentsHistoryActivity;
import com.renvenia.panda.business.assignments.preview.AssignmentsPreviewActivity;
import com.renvenia.panda.business.assignments.reason.AssignmentsReasonActivity;
import com.renvenia.panda.business.assignments.reason.AssignmentsReasonSimulationActivity;
import com.renvenia.panda.business.assignments.review.AssignmentsReviewActivity;
import com.renvenia.panda.business.assignments.review.AssignmentsReviewDetailActivity;
import com.renvenia.panda.business.assignments.square.AssignmentsSquareActivity;
import com.renvenia.panda.business.assignments.square.AssignmentsSquareRuleActivity;
import com.renvenia.panda.business.assignments.square.AssignmentsSquareSimulationActivity;
import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Route table for the "assignments" host. Each block maps one path to an activity class, a
 * description and an ordered list of page interceptors, then stores the bean in routerBeanMap
 * under that path. Only the paths that AssignmentsRouterRouterApiGenerated navigates to are here.
 */
final public class AssignmentsRouterGenerated extends ModuleRouterImpl {

    /**
     * Seventeen routes, one block each. Only assignments/square carries interceptors. Every other
     * page opens with nothing run before it, so anything it needs from a signed-in account it has
     * to check itself.
     */
    @Override
    public void initMap() {
        // The parent's map is filled first, so an entry put below under the same path key replaces
        // the parent's entry rather than the other way round.
        super.initMap();

        {
            // [作业模块的作业广场] [com.renvenia.panda.business.assignments.square.AssignmentsSquareActivity]
            {
                // Every key below is written out as "assignments/<path>" rather than built from
                // getHost(), so changing the host means changing each put as well.
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("作业模块的作业广场");
                Class<?> tempClass = AssignmentsSquareActivity.class;
                routerBean.setTargetClass(tempClass);
                // Login first, then TeacherInterceptor, which reads the signed-in account's
                // status: OFFICIAL proceeds, SIMULATION goes to the simulation square and
                // NORMAL to the teacher description page.
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(2);
                // This is the same list, so the adds below go into pageInterceptors, which is
                // sized 2 for the two names.
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                // The list is kept in order, so login comes before the status check, which needs a
                // signed-in account to read.
                tempPageInterceptors.add(new PageInterceptorBean(0, "login"));
                tempPageInterceptors.add(new PageInterceptorBean(0, "teacher"));
                routerBean.setPageInterceptors(tempPageInterceptors);

                // In the tests a trainee who calls toSquareView lands on
                // AssignmentsSquareSimulationActivity, not on this activity, because
                // TeacherInterceptor redirects SIMULATION accounts.
                routerBeanMap.put("assignments/square", routerBean);

            }
        }

        {
            // [作业模块的广场规则] [com.renvenia.panda.business.assignments.square.AssignmentsSquareRuleActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("作业模块的广场规则");
                Class<?> tempClass = AssignmentsSquareRuleActivity.class;
                routerBean.setTargetClass(tempClass);
                // No interceptors. In the tests the rules page is opened from the square's toolbar
                // and loads square_rule.html from the server.
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                routerBeanMap.put("assignments/square_rule", routerBean);

            }
        }

        {
            // [作业模块的模拟广场] [com.renvenia.panda.business.assignments.square.AssignmentsSquareSimulationActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("作业模块的模拟广场");
                Class<?> tempClass = AssignmentsSquareSimulationActivity.class;
                routerBean.setTargetClass(tempClass);
                // No interceptors here, so a trainee sent to this page by the square's
                // TeacherInterceptor does not go through the status check again.
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                routerBeanMap.put("assignments/square_simulation", routerBean);

            }
        }

        {
            // [作业模块的作业预览] [com.renvenia.panda.business.assignments.preview.AssignmentsPreviewActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("作业模块的作业预览");
                Class<?> tempClass = AssignmentsPreviewActivity.class;
                routerBean.setTargetClass(tempClass);
                // Callers pass the assignment as the assignments_id extra. Opening this route
                // checks neither login nor status.
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                routerBeanMap.put("assignments/preview", routerBean);

            }
        }

        {
            // [作业模块的作业批改] [com.renvenia.panda.business.assignments.correct.AssignmentsCorrectActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("作业模块的作业批改");
                Class<?> tempClass = AssignmentsCorrectActivity.class;
                routerBean.setTargetClass(tempClass);
                // The started intent carries assignments_id and grade_id. Taking an assignment on
                // the square opens this page with both, for example 102 and 8.
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                routerBeanMap.put("assignments/correct", routerBean);

            }
        }

        {
            // [作业模块的模拟批改] [com.renvenia.panda.business.assignments.correct.AssignmentsCorrectSimulationActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("作业模块的模拟批改");
                Class<?> tempClass = AssignmentsCorrectSimulationActivity.class;
                routerBean.setTargetClass(tempClass);
                // Reached from two places in the tests: the practice square's right button and the
                // practice rejection's resume button. Both pass assignments_id and grade_id.
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                routerBeanMap.put("assignments/correct_simulation", routerBean);

            }
        }

        {
            // [作业模块的添加批改详情] [com.renvenia.panda.business.assignments.correct.AssignmentsCorrectAddActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("作业模块的添加批改详情");
                Class<?> tempClass = AssignmentsCorrectAddActivity.class;
                routerBean.setTargetClass(tempClass);
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                routerBeanMap.put("assignments/correct_add", routerBean);

            }
        }

        {
            // [作业模块的批改详情] [com.renvenia.panda.business.assignments.correct.AssignmentsCorrectDetailActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("作业模块的批改详情");
                Class<?> tempClass = AssignmentsCorrectDetailActivity.class;
                routerBean.setTargetClass(tempClass);
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                routerBeanMap.put("assignments/correct_detail", routerBean);

            }
        }

        {
            // [作业模块的作业退回] [com.renvenia.panda.business.assignments.correct.AssignmentsCorrectReturnActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("作业模块的作业退回");
                Class<?> tempClass = AssignmentsCorrectReturnActivity.class;
                routerBean.setTargetClass(tempClass);
                // Opened from a row of the history's ongoing tab, with assignments_id.
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                routerBeanMap.put("assignments/correct_return", routerBean);

            }
        }

        {
            // [作业模块的批改完成] [com.renvenia.panda.business.assignments.correct.AssignmentsCorrectFinishActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("作业模块的批改完成");
                Class<?> tempClass = AssignmentsCorrectFinishActivity.class;
                routerBean.setTargetClass(tempClass);
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                routerBeanMap.put("assignments/correct_finish", routerBean);

            }
        }

        {
            // [作业模块的模拟批改完成] [com.renvenia.panda.business.assignments.correct.AssignmentsCorrectSimulationFinishActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("作业模块的模拟批改完成");
                Class<?> tempClass = AssignmentsCorrectSimulationFinishActivity.class;
                routerBean.setTargetClass(tempClass);
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                // The key is "correct_simulation_finish" (ComponentsConfig.Assignments
                // .CORRECT_FINISH_SIMULATION), the path the Router API sends.
                routerBeanMap.put("assignments/correct_simulation_finish", routerBean);

            }
        }

        {
            // [作业模块的批改历史] [com.renvenia.panda.business.assignments.history.AssignmentsHistoryActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("作业模块的批改历史");
                Class<?> tempClass = AssignmentsHistoryActivity.class;
                routerBean.setTargetClass(tempClass);
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                // The path is "history_teacher", which differs from the activity's name. The
                // router API has to send this exact string.
                routerBeanMap.put("assignments/history_teacher", routerBean);

            }
        }

        {
            // [作业模块的作业评价] [com.renvenia.panda.business.assignments.evaluation.AssignmentsEvaluationActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("作业模块的作业评价");
                Class<?> tempClass = AssignmentsEvaluationActivity.class;
                routerBean.setTargetClass(tempClass);
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                // Opened with assignments_id, from a finished row of the history or through
                // toEvaluationView.
                routerBeanMap.put("assignments/evaluation", routerBean);

            }
        }

        {
            // [作业模块的批改查看] [com.renvenia.panda.business.assignments.review.AssignmentsReviewActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("作业模块的批改查看");
                Class<?> tempClass = AssignmentsReviewActivity.class;
                routerBean.setTargetClass(tempClass);
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                // With no login interceptor, a refused session only shows up once the page has
                // loaded. The tests expect a "login expired" toast on this page, on evaluation and
                // on review_detail.
                routerBeanMap.put("assignments/review", routerBean);

            }
        }

        {
            // [作业模块的批改详情查看] [com.renvenia.panda.business.assignments.review.AssignmentsReviewDetailActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("作业模块的批改详情查看");
                Class<?> tempClass = AssignmentsReviewDetailActivity.class;
                routerBean.setTargetClass(tempClass);
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                // Unlike the other pages, this one is opened by assignments_detail_id, the id of
                // one saved detail, not by the assignment's id.
                routerBeanMap.put("assignments/review_detail", routerBean);

            }
        }

        {
            // [作业模块的退回原因] [com.renvenia.panda.business.assignments.reason.AssignmentsReasonActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("作业模块的退回原因");
                Class<?> tempClass = AssignmentsReasonActivity.class;
                routerBean.setTargetClass(tempClass);
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                // Opened from a row of the history's returned tab, with assignments_id.
                routerBeanMap.put("assignments/reason", routerBean);

            }
        }

        {
            // [作业模块的模拟退回原因] [com.renvenia.panda.business.assignments.reason.AssignmentsReasonSimulationActivity]
            {
                final RouterBean routerBean = new RouterBean();
                routerBean.setDesc("作业模块的模拟退回原因");
                Class<?> tempClass = AssignmentsReasonSimulationActivity.class;
                routerBean.setTargetClass(tempClass);
                List<PageInterceptorBean> pageInterceptors = new ArrayList<>(0);
                List<PageInterceptorBean> tempPageInterceptors;

                tempPageInterceptors = pageInterceptors;
                routerBean.setPageInterceptors(tempPageInterceptors);

                // Takes assignments_id and grade_id. Its resume button opens correct_simulation
                // with the same two values, 902 and 5 in the tests.
                routerBeanMap.put("assignments/reason_simulation", routerBean);

            }
        }

    }

    @Override
    public String getHost() {
        // This host must equal the host returned by
        // AssignmentsModuleApplicationGeneratedDefault.getHost(). Otherwise these routes are filed
        // under a host that module never registers.
        return "assignments";
    }

}
