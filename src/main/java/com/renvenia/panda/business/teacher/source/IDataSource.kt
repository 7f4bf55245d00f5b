/*
 * Declares a memberless marker interface for data sources.
 */
package com.renvenia.panda.business.teacher.source

interface IDataSource
