package app.editor.toolpanels

import app.render.gl.GlHelper
import app.render.gl.GlRect

// 惰性初始化的组件
internal val rectShape = lazy { GlRect(GlHelper.DEFAULT_VERTICES, true) }
