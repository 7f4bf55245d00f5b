/*
 * Defines a suspending use-case contract that can be called directly, taking one parameter and
 * returning one result.
 */
package com.renvenia.panda.business.teacher.domain.usecases

interface BaseUseCase<in Parameter, out Result> {
    suspend operator fun invoke(params: Parameter): Result
}
